/*
 * Click listener whose constructor ignores the fragment and whose onClick does nothing at all.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentContactUs;

public final class ContactUsSendClickStub implements View.OnClickListener {


    public ContactUsSendClickStub(FragmentContactUs paramFragment) {
    }

    @Override
    public final void onClick(View paramView) {
    }
}
