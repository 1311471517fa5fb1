package app.downloads;

import com.dalnera.saver.pro.R;

/**
 * The styleable the app's text views read (res/values/attrs.xml): the attribute array and the
 * index of its one attribute, the font weight code.
 */
public final class AppTextViewStyleable {
    /**
     * The attribute array to pass when obtaining the view's styled attributes.
     */
    public static final int[] AppTextView = R.styleable.AppTextView;

    /**
     * An index into the array returned for AppTextView, not a resource id.
     */
    public static final int AppTextView_fontCode = R.styleable.AppTextView_fontCode;

    private AppTextViewStyleable() {
    }
}
