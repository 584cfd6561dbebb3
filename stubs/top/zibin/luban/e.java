// Stand-in for Luban (top.zibin.luban): OnCompressListener under its shortened name and members.
package top.zibin.luban;

import java.io.File;

public interface e {
    /** onStart */
    void a();

    /** onSuccess */
    void a(File file);

    /** onError */
    void a(Throwable e);
}
