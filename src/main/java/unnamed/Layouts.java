/*
 * Package-private copies of two constants taken from AppUtils.
 */
package unnamed;

final class Layouts
{
    static final int checkbox_layout = AppUtils.checkbox_layout;
    static final int http_authentication_dialog = AppUtils.http_authentication_dialog;
}
