package unnamed;

final class BackgroundTaskRunner {

    /** Runs the task on a worker thread and returns when it has ended. */
    static void execute(Runnable task) {
        Thread worker = new Thread(task, "background-task");
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            // Interrupted, it returns at once with the flag set again, while the worker may still
            // run.
            Thread.currentThread().interrupt();
        }
    }
}
