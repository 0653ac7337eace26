package dialogs;

/**
 * What owns a shown dialog.
 */
public interface DialogHost {
}
