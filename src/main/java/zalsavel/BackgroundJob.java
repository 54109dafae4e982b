/*
 * Abstract base for jobs bound to a Context; subclasses fill in order and flavorCode and implement
 * execute.
 */
package zalsavel;

import android.content.Context;

public abstract class BackgroundJob {
    /**
     * Sort key; PostInstallJobs.getJobs returns jobs in ascending order of this value.
     */
    protected int order;
    protected int flavorCode;
    public String statusMessage = "";
    private Context context;
    
    public BackgroundJob(Context jobContext) {
        context = jobContext;
    }
    
    public final Context getContext() {
        return context;
    }
    
    public final int getOrder() {
        return order;
    }
    
    protected final void setStatusMessage(String message) {
        statusMessage = message;
    }
    
    public abstract void execute();
    
}
