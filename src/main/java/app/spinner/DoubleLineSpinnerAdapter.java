/*
 * Spinner adapter whose drop-down rows show a title, an optional summary and an optional icon,
 * each taken by position from three parallel arrays. The titles array alone decides the count and
 * the items. Summaries and icons may be shorter or null, and a missing or empty entry hides its
 * view, so the row shrinks to one line. Drop-down rows come from their own layout and reuse a
 * ViewHolder stored under a view tag key.
 */
package app.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import miuix.appcompat.R;

public class DoubleLineSpinnerAdapter extends ArrayAdapter {
    /**
     * These are public parallel arrays indexed by position. Setters and direct assignment replace
     * them without notifying the adapter, so rows already shown change only when they are bound
     * again.
     */
    public CharSequence[] titles;
    public CharSequence[] summaries;
    public Drawable[] icons;

    private LayoutInflater inflater;
    /**
     * This tag marks the views this adapter inflated. A recycled view without it, such as one from
     * another layout, is inflated afresh.
     */
    private static final int dropdownTagKey = R.id.tag_spinner_dropdown_view_double_line;

    public static class ViewHolder {
        public TextView title;
        public TextView summary;
        public ImageView icon;

        private ViewHolder() {}
    }

    public DoubleLineSpinnerAdapter(Context context, int resId) {
        super(context, resId);
        // The inflater is created once here and reused for every drop-down row.
        inflater = LayoutInflater.from(context);
    }

    public DoubleLineSpinnerAdapter(Context context, CharSequence[] titles,
                                    CharSequence[] summaries, int[] icons) {
        // The superclass layout renders only the closed item; drop-down rows inflate their own layout.
        this(context, android.R.layout.simple_spinner_item);
        this.titles = titles;
        this.summaries = summaries;
        // Resource ids are resolved to Drawables right away, during construction, not when rows
        // are bound.
        loadIcons(icons);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves, so position 2 gets id 2. They stay stable only while
        // the arrays keep their order.
        return true;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public CharSequence[] getTitles() {
        return this.titles;
    }

    public Drawable[] getIcons() {
        return this.icons;
    }

    public CharSequence[] getSummaries() {
        return this.summaries;
    }

    public void setTitles(CharSequence[] titles) {
        this.titles = titles;
    }

    /**
     * A null array or a position past its end gives null instead of throwing. For example, if
     * titles has length 3 and summaries length 1, positions 1 and 2 get no summary.
     */
    private CharSequence getTitle(int position) {
        if (this.titles != null && position < this.titles.length) {
            return this.titles[position];
        }
        return null;
    }

    private CharSequence getSummary(int position) {
        if (this.summaries != null && position < this.summaries.length) {
            return this.summaries[position];
        }
        return null;
    }

    private Drawable getIcon(int position) {
        if (this.icons != null && position < this.icons.length) {
            return this.icons[position];
        }
        return null;
    }

    @Override
    public int getCount() {
        return this.titles == null ? 0 : this.titles.length;
    }

    @Override
    @Nullable
    public Object getItem(int position) {
        // Unlike getTitle, there is no length check here, so position must be below getCount.
        return this.titles == null ? null : this.titles[position];
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        // A new row is inflated when there is no view to recycle or the view has no holder under
        // the tag key. Otherwise the existing view and its holder are reused.
        if (convertView == null || convertView.getTag(dropdownTagKey) == null) {
            view = inflater.inflate(R.layout.miuix_appcompat_spiner_dropdown_view_double_line, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.icon = view.findViewById(android.R.id.icon);
            holder.title = view.findViewById(android.R.id.title);
            holder.summary = view.findViewById(android.R.id.summary);
            view.setTag(dropdownTagKey, holder);
        } else {
            view = convertView;
        }

        CharSequence title = getTitle(position);
        CharSequence summary = getSummary(position);
        Drawable icon = getIcon(position);
        // The holder is read back from the view itself, so the freshly inflated and the recycled
        // paths share the binding below.
        Object tag = view.getTag(dropdownTagKey);
        if (tag != null) {
            ViewHolder holder2 = (ViewHolder) tag;
            // TextUtils.isEmpty treats null and zero length alike. A missing title or summary is
            // set to GONE, so the row collapses instead of leaving a blank line.
            if (!TextUtils.isEmpty(title)) {
                holder2.title.setText(title);
                holder2.title.setVisibility(View.VISIBLE);
            } else {
                holder2.title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(summary)) {
                holder2.summary.setText(summary);
                holder2.summary.setVisibility(View.VISIBLE);
            } else {
                holder2.summary.setVisibility(View.GONE);
            }
            // A null icon, from a short array or a resource id of zero or less, hides the
            // ImageView.
            if (icon != null) {
                holder2.icon.setImageDrawable(icon);
                holder2.icon.setVisibility(View.VISIBLE);
            } else {
                holder2.icon.setVisibility(View.GONE);
            }
        }
        return view;
    }

    // Resource ids <= 0 leave the corresponding icon empty.
    public void loadIcons(int[] resIds) {
        // A null array clears all icons instead of throwing.
        if (resIds == null) {
            setIcons(null);
            return;
        }
        // The result has the same length as resIds, so icon indexes stay aligned with title
        // positions.
        Drawable[] drawables = new Drawable[resIds.length];
        Resources res = getContext().getResources();
        for (int i = 0; i < resIds.length; i++) {
            if (resIds[i] > 0) {
                drawables[i] = res.getDrawable(resIds[i]);
            } else {
                drawables[i] = null;
            }
        }
        setIcons(drawables);
    }

    public void setIcons(Drawable[] icons) {
        // Only the array reference is replaced. The next drop-down binding reads the new array.
        this.icons = icons;
    }

    public void setSummaries(CharSequence[] summaries) {
        this.summaries = summaries;
    }
}
