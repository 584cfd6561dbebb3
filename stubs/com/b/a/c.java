// Stand-in for XXPermissions: OnPermissionCallback under its shortened name and members.
package com.b.a;

import java.util.List;

public interface c {

    /** onGranted: the permissions granted, and whether that is all that were asked for */
    void a(List<String> permissions, boolean all);

    /** onDenied: the permissions refused, and whether any of them may no longer be asked for */
    default void b(List<String> permissions, boolean never) {
    }
}
