// Stand-in for the runtime-permission library's PermissionHandler (named p.c_2 here): g() runs
// once every asked permission is granted.
package p;

public abstract class c_2 {
    public final int requestCode;

    public c_2(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract void g();
}
