/*
 * Ends a given thread by calling Thread's private stop0 through reflection with a ThreadDeath; if
 * the method is missing or cannot be accessed, the call quietly does nothing.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ThreadStopper implements Runnable 
{
	private Thread targetThread;

	ThreadStopper(PushInitializer pushInitializer, Thread t) { targetThread = t; }

	public final void run()
	{	
		try
		{
			Thread t = targetThread;
			Method method = Thread.class.getDeclaredMethod("stop0", Object.class);
			method.setAccessible(true);
			method.invoke(t, new ThreadDeath());
		} 
		catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) 
		{}
	}
}
