package androidx.core.app;

/**
 * App-local {@link JobIntentService} that swallows the SecurityException which dequeueWork()
 * throws on some devices (the job's work was already given back), ending the work loop instead.
 * It sits in androidx.core.app to reach the package-private dequeueWork().
 */
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
