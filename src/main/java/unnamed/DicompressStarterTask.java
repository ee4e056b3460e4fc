package unnamed;

import com.syderia.intellidict.services.DicompressService;

// Runs the extraction of the built-in dictionary on the main thread (old Android versions).
public final class DicompressStarterTask implements Runnable {
	private DicompressService service;

	public DicompressStarterTask(DicompressService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// Each run calls decompress again, so posting this task twice decompresses twice.
		DicompressService.decompress(service);
	}
}
