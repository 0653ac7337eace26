package registry;

/**
 * The shared registry that DialogHost holds. No dialog keeps anything in it yet.
 */
public final class DialogRegistry {
}
