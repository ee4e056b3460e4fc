/*
 * Static lookup tables from alert constants to small case numbers, filled once when the class
 * loads. AlertTask uses groupMap to pick the buttons an alert dialog gets.
 */
package unnamed;

public final class ButtonMaps
{

    public static final int typeMap[];
    static final int groupMap[];
    static final int resultMap[];

    /**
     * Each entry is written in its own try block. If one named constant is missing at run time,
     * the NoSuchFieldError leaves only that slot at 0 and the others are still filled.
     */
    static 
    {
        typeMap = new int[AlertKind.values().length];
        try
        {
            int kind = AlertKind.TEXT;
            typeMap[4] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        // Slots 0, 1, 2 and 3 become 2, 1, 4 and 3, the case labels AlertTask switches on: 1 adds
        // Cancel and OK, 2 adds OK only, 3 adds Cancel, Yes and No, and 4 adds Yes and No.
        groupMap = new int[ButtonGroup.values().length];
        try
        {
            int group = ButtonGroup.OK_CANCEL;
            groupMap[1] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int group = ButtonGroup.OK;
            groupMap[0] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int group = ButtonGroup.YES_NO_CANCEL;
            groupMap[3] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int group = ButtonGroup.YES_NO;
            groupMap[2] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        resultMap = new int[ButtonKind.values().length];
        try
        {
            int kind = ButtonKind.PRIMARY;
            resultMap[0] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int kind = ButtonKind.SECONDARY;
            resultMap[1] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int kind = ButtonKind.TERTIARY;
            resultMap[2] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int kind = ButtonKind.EXTRA;
            resultMap[3] = 4;
        }
        catch(NoSuchFieldError ignored) { }
    }
}
