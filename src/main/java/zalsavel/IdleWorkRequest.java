/*
 * Builds WorkManager requests whose inputs from several parents merge by overwriting. It refuses
 * to build a request that has backoff criteria and also requires device idle on API 23 or later.
 * That check runs only in the builder's createRequest; the request itself just passes the
 * builder's id, spec and tags to its base class.
 */
package zalsavel;

import android.os.Build;

import androidx.work.OverwritingInputMerger;

public final class IdleWorkRequest extends BaseWorkRequest
{
    IdleWorkRequest(Builder builder)
    {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class Builder extends BaseWorkRequest.Builder
    {
        public Builder(Class workerClass)
        {
            super(workerClass);
            // Merge inputs by overwriting
            workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @Override
        final BaseWorkRequest.Builder self()
        {
            return this;
        }

        @Override
        final BaseWorkRequest createRequest()
        {
            // Below API 23 this check is skipped, so the same builder succeeds there.
            if (backoffCriteriaSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && workSpec.constraints.requiresDeviceIdle) {
                throw new IllegalArgumentException(
                        "Cannot set backoff criteria on an idle mode job");
            } else {
                return new IdleWorkRequest(this);
            }
        }
    }
}
