/*
 * Holds the fixed word book palette as pairs of background and text colour, and findTextColor
 * looks a background up in it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A word book colour and the text colour that reads on it. The first theme is the default.
 */
public final class ThemeColor {
    public String backgroundColor;
    public String textColor;

    public ThemeColor(String backgroundColor, String textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    /**
     * A new list of eight entries is built on each call, so one caller can change its list without
     * touching another caller's list.
     */
    public static List<ThemeColor> getThemes() {
        List<ThemeColor> themes = new ArrayList<>();
        themes.add(new ThemeColor("#fffffe", "#000000"));
        themes.add(new ThemeColor("#f44336", "#ffffff"));
        themes.add(new ThemeColor("#e91e63", "#ffffff"));
        themes.add(new ThemeColor("#9c27b0", "#ffffff"));
        themes.add(new ThemeColor("#3f51b5", "#ffffff"));
        themes.add(new ThemeColor("#009688", "#ffffff"));
        themes.add(new ThemeColor("#ffc107", "#000000"));
        themes.add(new ThemeColor("#607d8b", "#ffffff"));
        return themes;
    }

    public static String findTextColor(String background) {
        for (ThemeColor theme : getThemes()) {
            // The match ignores case, so "#F44336" gives "#ffffff"; a colour not in the list falls
            // back to "#000000".
            if (theme.backgroundColor.equalsIgnoreCase(background)) return theme.textColor;
        }
        return "#000000";
    }
}
