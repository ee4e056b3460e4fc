package unnamed;

/**
 * The market the app was installed from.
 */
public enum Store {
    /**
     * Declaration order fixes ordinal(): bazaar 0, myket 1, cando 2.
     */
    bazaar, myket, cando
}
