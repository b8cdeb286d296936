package www.lxs.dkrd.fview;

/** What a {@link FloatView} tells of its view: a tap, and where a drag left it. */
public interface FloatViewListener {

    void onClick(FloatingMagnetView view);

    /** The view's new place in its container, after a drag (and the magnet's pull). */
    void onPositionChanged(int x, int y);
}
