/*
 * The check an InputDialog applies to typed text before dismissing itself.
 */
package unnamed;

public interface InputValidator
{

    public abstract boolean validate(String text);
}
