package voice.sdk.core.view;

/**
 * Whether a pager may still turn by itself: a touch of the user's takes that over.
 */
public abstract class TouchState {
    public boolean allowScroll = true;
}
