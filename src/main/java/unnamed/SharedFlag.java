/*
 * Single shared boolean flag, created on the first getInstance call and reused after that. It
 * starts false.
 */
package unnamed;

public final class SharedFlag
{

    private SharedFlag()
    {
    }

    public static SharedFlag getInstance()
    {
        if(instance == null)
            instance = new SharedFlag();
        return instance;
    }

    public boolean flag;
    private static SharedFlag instance = null;

}
