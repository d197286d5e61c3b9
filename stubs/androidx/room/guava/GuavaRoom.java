// Stand-in for androidx.room:room-guava's GuavaRoom (not served by the registries reachable here):
// runs a DAO call on the database's executor and hands back its result as a ListenableFuture.
package androidx.room.guava;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.room.RoomDatabase;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class GuavaRoom {

    private GuavaRoom() {
    }

    /**
     * Runs the callable on the transaction executor when inTransaction is set, else on the query
     * executor; the future completes with its result or its exception.
     */
    public static <T> ListenableFuture<T> createListenableFuture(RoomDatabase roomDatabase, boolean inTransaction,
                                                                 Callable<T> callable) {
        ResolvableFuture<T> future = ResolvableFuture.create();
        Executor executor = inTransaction ? roomDatabase.getTransactionExecutor() : roomDatabase.getQueryExecutor();
        executor.execute(() -> {
            try {
                future.set(callable.call());
            } catch (Throwable e) {
                future.setException(e);
            }
        });
        return future;
    }
}
