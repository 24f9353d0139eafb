/*
 * Contract for an object that hands out a Play services Task through getTask.
 */
package appset;

import com.google.android.gms.tasks.Task;

public interface ResultSource {
    Task getTask();
}
