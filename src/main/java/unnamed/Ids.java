package unnamed;

final class Ids
{
    static final int remember_checkbox = com.syderia.intellidict.R.id.remember_checkbox;
    static final int username_edit = com.syderia.intellidict.R.id.username_edit;
    static final int password_edit = com.syderia.intellidict.R.id.password_edit;
}
