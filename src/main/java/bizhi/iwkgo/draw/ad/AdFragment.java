/*
 * Stand-in for the ad step: there is no ad service here, so showAd() shows no ad and hands
 * straight on to handlePendingAction().
 */
package bizhi.iwkgo.draw.ad;

import bizhi.iwkgo.draw.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {

    /**
     * Subclasses call this and put their real work in handlePendingAction(), which runs
     * synchronously before showAd() returns.
     */
    protected void showAd() {
        handlePendingAction();
    }

    protected abstract void handlePendingAction();
}
