package dialogs;

import registry.DialogRegistry;

/**
 * What owns a shown dialog; the registry is shared by all of them.
 */
public interface DialogHost {
    DialogRegistry registry = new DialogRegistry();
}
