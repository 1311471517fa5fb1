package app.service;

import com.dalnera.saver.pro.service.ClipboardMonitorService;

/**
 * Posts the built service notification under id 1, so each call replaces the one shown before.
 */
public final class ShowNotificationAction extends g.b.b.e_2 implements g.b.a.b_2 {
    @Override
    public Object a(Object o) {
        ClipboardMonitorService it = (ClipboardMonitorService) o;
        if (it == null) {
            g.b.b.d_2.a("it");
            throw null;
        }

        ClipboardMonitorService clipboardService = outer.service;
        // The id 1 here is the same for every call, so only one such notification exists at a
        // time.
        new b.g.a.k_2(clipboardService).a(1, builder.a());
        return g.f_2.a;
    }

    public ShowNotificationAction(ClipboardNotificationAction outer, b.g.a.g_2 builder) {
        super(1);
        this.outer = outer;
        this.builder = builder;
    }

    public final b.g.a.g_2 builder;

    public final ClipboardNotificationAction outer;
}
