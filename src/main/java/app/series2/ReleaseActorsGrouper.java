/*
 * Coroutine lambda that groups a list of ReleaseActorRecord objects by release id. invoke never
 * reuses this instance: it clones it through create with the list, then runs invokeSuspend at
 * once, so nothing suspends. The result is a LinkedHashMap from release id to the records sharing
 * it, with ids in order of first appearance.
 */
package app.series2;

import app.data.ReleaseActorRecord;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   f = "SeriesLocalDataSource.kt",
   l = {},
   m = "invokeSuspend",
   c = "no.rensavo.data.series.SeriesLocalDataSource$loadSeriesReleasesActorsByReleaseId$1"
)
public final class ReleaseActorsGrouper extends SuspendLambda implements Function2<Object, Object, Object> {
   // Input list, set only by create before invokeSuspend reads it.
   public Object actors;

   // Not meant to be called; always throws.
   public ReleaseActorsGrouper() {
      super(0);
      throw null;
   }

   public ReleaseActorsGrouper(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object actors, Object completion) {
      return ((ReleaseActorsGrouper) (Object) this.create((List) actors, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      ReleaseActorsGrouper grouper = new ReleaseActorsGrouper(2, completion);
      grouper.actors = value;
      return (Continuation<Unit>) (Continuation) grouper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows only if the resume value is a failure; invoke always passes Unit, so execution
      // continues.
      ResultKt.throwOnFailure(result);
      Iterable actorList = (List) this.actors;
      LinkedHashMap map = new LinkedHashMap<>();

      // Group the actor records by release id
      for (Object actor : actorList) {
         // Example: records with ids r1, r2, r1 give {r1: [first, third], r2: [second]}.
         String releaseId = ((ReleaseActorRecord) actor).getReleaseId();
         Object group = map.get(releaseId);
         if (group == null) {
            map.put(releaseId, group = new java.util.ArrayList<>());
         }
         ((List) group).add(actor);
      }

      return map;
   }
}
