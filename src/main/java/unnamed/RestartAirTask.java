package unnamed;

import com.syderia.intellidict.services.AirService;
import com.syderia.intellidict.services.AirWindow;
import com.syderia.windowingsystem.IntelliWindow;

/**
 * Opens the AirWindow (id 0) once EmptyActivity has had time to start.
 */
public final class RestartAirTask implements Runnable {
    private AirService service;

    public RestartAirTask(AirService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Closes every open AirWindow first, so only the new one with id 0 remains.
        IntelliWindow.closeAll(this.service, AirWindow.class);
        IntelliWindow.show(this.service, AirWindow.class, 0);
    }
}
