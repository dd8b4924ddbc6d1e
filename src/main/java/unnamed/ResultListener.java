package unnamed;

/**
 * Both methods take the task and return a boolean; handleFailure also receives the exception.
 */
public interface ResultListener {
    /**
     * Called when a result arrives.
     */
    boolean accept(Task2 task);

    /**
     * Called when a failure occurs.
     * @param e the exception that occurred
     */
    boolean handleFailure(Task2 task, Exception e);
}
