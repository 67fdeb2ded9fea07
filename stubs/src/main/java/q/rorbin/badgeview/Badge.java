// Stand-in for BadgeView: a small coloured bubble with text (an unread count) over a view.
package q.rorbin.badgeview;

public interface Badge {

    /** Where on the target the bubble sits, as Gravity flags (e.g. END | TOP). */
    Badge setBadgeGravity(int gravity);

    /** Text size, in sp when isSpValue is true, else in pixels. */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Space around the text, in dp when isDpValue is true, else in pixels. */
    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    /** Shows the text; null or empty hides the bubble. */
    Badge setBadgeText(String text);

    /** Hides the bubble and takes it off the target (animate is kept only: it hides at once). */
    void hide(boolean animate);
}
