/*
 * Stand-in for the toast library's SystemToast (lib.toast.core, not served): the platform toast,
 * shown by the system's notification service.
 */
package lib.toast.core;

import android.content.Context;
import android.widget.Toast;

public class SystemToast extends Toast {

    public SystemToast(Context context) {
        super(context);
    }
}
