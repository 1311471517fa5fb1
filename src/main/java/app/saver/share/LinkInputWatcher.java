/*
 * Watches the link input on the home screen and, after each edit, switches the main button between
 * a paste mode and a get mode. The whole input is checked for a fixed domain string. Without it
 * the button shows the paste label and icon; with it, the get label and the download icon. Only
 * afterTextChanged does any work.
 */
package app.saver.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.downloads.ViewIds;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppButton;
import com.dalnera.saver.pro.ui.component.AppEditText;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for link edit-box events
 */
public final class LinkInputWatcher implements TextWatcher {

    public final HomeFragment fragment;

    public LinkInputWatcher(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // Switch the get button between paste and download, depending on whether the text holds an Instagram link
    @Override
    public void afterTextChanged(Editable editable) {
        // Any exception in the update, including the null checks below, is printed and swallowed,
        // leaving the button as it was.
        try {
            AppEditText editLink = (AppEditText) fragment.viewById(ViewIds.editLink);
            Intrinsics.checkExpressionValueIsNotNull(editLink, "editLink");
            // The test is a case-sensitive substring match (ignoreCase false) over the full text,
            // so the string anywhere in the input counts; null text becomes "null" through
            // String.valueOf and does not match.
            boolean contains = kotlin.text.StringsKt.contains((CharSequence) String.valueOf(editLink.getText()), (CharSequence) "dalnera.com", false);
            if(!contains) {
                final AppButton get = (AppButton) fragment.viewById(ViewIds.get);
                Intrinsics.checkExpressionValueIsNotNull(get, "get");
                get.setText(fragment.getString(R.string.pastebtn));
                Context context = fragment.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A detached fragment has no context, so this throws and the catch below leaves
                // the button unchanged.
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_paste);
                if (icon == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Bounds must be set by hand because setCompoundDrawables, unlike its
                // WithIntrinsicBounds variant, draws with the drawable's current bounds.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                // Tints the icon with the current theme's accent colour.
                DrawableCompat.setTint(DrawableCompat.wrap(icon), fragment.getTheme().getAccentColor());
                ((AppButton) fragment.viewById(ViewIds.get)).setCompoundDrawables(icon, null, null, null);
            }else{
                final AppButton get = (AppButton) fragment.viewById(ViewIds.get);
                Intrinsics.checkExpressionValueIsNotNull(get, "get");
                get.setText(fragment.getString(R.string.get));
                Context context = fragment.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_downloads);
                if (icon == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                DrawableCompat.setTint(DrawableCompat.wrap(icon), fragment.getTheme().getAccentColor());
                ((AppButton) fragment.viewById(ViewIds.get)).setCompoundDrawables(icon, null, null, null);
            }
        }catch(Exception ex){ex.printStackTrace();}
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

}
