/*
 * Puts an ArrowRefreshHeader back to state 0 when run; HeaderRefreshTask posts it 500 ms after
 * collapsing the header.
 */
package app.refresh.header;

import com.neo.ssp.widget.recyclerview.ArrowRefreshHeader;

public class HeaderResetTask implements Runnable {

    public final ArrowRefreshHeader header;

    public HeaderResetTask(ArrowRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.setState(0);
    }

}
