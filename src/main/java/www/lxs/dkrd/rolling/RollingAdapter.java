package www.lxs.dkrd.rolling;

import java.util.List;

/** The lines a {@link VerticalRollingTextView} rolls through, and how each one reads. */
public abstract class RollingAdapter {

    private final List<String> items;

    public RollingAdapter(List<String> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /** The text shown for one item. */
    protected abstract CharSequence getText(Object item);
}
