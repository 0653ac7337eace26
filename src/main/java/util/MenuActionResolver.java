/*
 * Maps menu item numbers to switch indexes.
 */
package util;

/**
 * Turns a menu item number into the index that its switch handles: 1 gives 0, 2 gives 1, and any
 * other value gives -1, which matches no case.
 */
public class MenuActionResolver {
    public static int resolve(int item) {
        switch (item) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                // Any other number, including 0 or negatives, ends here.
                return -1;
        }
    }
}
