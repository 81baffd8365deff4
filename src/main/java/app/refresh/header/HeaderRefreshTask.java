package app.refresh.header;

import android.os.Handler;

import com.neo.ssp.widget.recyclerview.ArrowRefreshHeader;

public class HeaderRefreshTask implements Runnable {

    public final ArrowRefreshHeader header;

    public HeaderRefreshTask(ArrowRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        // collapse the header, then reset its state after a short delay
        header.smoothScrollTo(0);

        // new Handler() binds to the calling thread's Looper, so run() must execute on a Looper
        // thread. The 500 ms delay gives the scroll time to run first.
        new Handler().postDelayed(new HeaderResetTask(header), 500);
    }

}
