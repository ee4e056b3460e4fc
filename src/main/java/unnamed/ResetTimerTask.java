/*
 * Runs on the adapter's Timer two seconds after the last row is drawn, and turns row slide
 * animations back on.
 */
package unnamed;

import java.util.TimerTask;

final class ResetTimerTask extends TimerTask {
        private WordBookListAdapter adapter;

        ResetTimerTask(WordBookListAdapter adapter) {
                this.adapter = adapter;
        }

        @Override
        public final void run() {
                adapter.animate = true;
        }
 }
