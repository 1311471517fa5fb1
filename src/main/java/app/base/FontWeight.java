/*
 * Two font weights, each paired with a one-character string code.
 */
package app.base;

public enum FontWeight {
    LIGHT("1"),
    BOLD("2");

    public final String code;

    private FontWeight(String code) {
        this.code = code;
    }

}
