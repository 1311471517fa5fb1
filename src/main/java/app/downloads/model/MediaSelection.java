/*
 * Pairs a selected flag, false by default, with a label starting empty.
 */
package app.downloads.model;

public final class MediaSelection {
    public boolean selected;
    public String label = "";
}
