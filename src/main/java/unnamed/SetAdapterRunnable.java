package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationResult;

import java.util.List;

/**
 * Puts a new card adapter for the given rows on the result list.
 */
public final class SetAdapterRunnable implements Runnable {
    private FragmentTranslationResult fragment;
    private List<RecordRow> rows;

    public SetAdapterRunnable(FragmentTranslationResult fragment, List<RecordRow> rows) {
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public final void run() {
        // A new adapter each time replaces any earlier rows.
        FragmentTranslationResult.getResultList(this.fragment).setAdapter(new ResultRecyclerAdapter(this.rows));
    }
}
