package unnamed;

import android.support.design.widget.CollapsingToolbarLayout;

import com.syderia.intellidict.R;

public class CollapsingToolbarUpdateListener implements ToolbarListener {
    private CollapsingToolbarLayout toolbarLayout;
    public static final int ID_ANNOTION_EDIT = R.id.annotion_edit;
    public static final int ID_DOC_NAME_TEXT = R.id.docNameText;
    public static final int ID_ICON = R.id.icon;
    public static final int ID_INFO = R.id.info;
    public static final int ID_LEFT_SELECTION_HANDLE = R.id.leftSelectionHandle;
    public static final int ID_LINK_BUTTON = R.id.linkButton;
    public static final int ID_LIST_VIEW = R.id.listView;
    public static final int ID_NAME = R.id.name;
    public static final int ID_OPTIONS_POPUP = R.id.options_popup;
    public static final int ID_OUTLINE_BUTTON = R.id.outlineButton;
    public static final int ID_PAGE = R.id.page;
    public static final int ID_PAGE_NUMBER = R.id.pageNumber;
    public static final int ID_PAGE_SLIDER = R.id.pageSlider;
    public static final int ID_REFLOW_BUTTON = R.id.reflowButton;
    public static final int ID_RIGHT_SELECTION_HANDLE = R.id.rightSelectionHandle;
    public static final int ID_SEARCH_BACK = R.id.searchBack;
    public static final int ID_SEARCH_BUTTON = R.id.searchButton;
    public static final int ID_SEARCH_FORWARD = R.id.searchForward;
    public static final int ID_SEARCH_TEXT = R.id.searchText;
    public static final int ID_SELECTOR_LAYOUT = R.id.selectorLayout;
    public static final int ID_SIDE_BAR = R.id.sideBar;
    public static final int ID_SWITCHER = R.id.switcher;
    public static final int ID_TITLE = R.id.title;
    public static final int ID_TOP_BAR1_SEARCH = R.id.topBar1Search;
    public static final int ID_TOUCH_TRASLATE_BUTTON = R.id.touchTraslateButton;
    public static final int ID_WEBVIEW = R.id.webview;
    public CollapsingToolbarUpdateListener(CollapsingToolbarLayout collapsingToolbarLayout) {
        this.toolbarLayout = collapsingToolbarLayout;
    }
    @Override
    public final void apply(ToolbarEvent event) {
        ToolbarState state = event.state;
        // pushes the event's current value into the layout
        CollapsingToolbarLayout.a(this.toolbarLayout, state.getValue());
    }
}
