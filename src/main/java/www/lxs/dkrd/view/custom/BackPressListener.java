/*
 * Single-method callback that answers a back press with a boolean result.
 */
package www.lxs.dkrd.view.custom;

public interface BackPressListener {
    boolean onBackPressed();
}
