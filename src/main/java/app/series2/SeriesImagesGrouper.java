/*
 * Coroutine lambda that groups a series' ImageEntity list by owning entity id into a LinkedHashMap
 * of lists. invoke runs on a fresh instance made by create, feeding Unit to invokeSuspend so the
 * body completes without suspending.
 */
package app.series2;

import app.data.ImageEntity;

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
   c = "no.rensavo.data.series.SeriesLocalDataSource$loadSeriesImages$1"
)
public final class SeriesImagesGrouper extends SuspendLambda implements Function2<Object, Object, Object> {
   // The list supplied to create; read once by invokeSuspend.
   public Object images;

   // Not meant to be called; always throws.
   public SeriesImagesGrouper() {
      super(0);
      throw null;
   }

   // Arity 2 matches the list plus the continuation that invoke takes.
   public SeriesImagesGrouper(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object images, Object completion) {
      return ((SeriesImagesGrouper) (Object) this.create((List) images, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SeriesImagesGrouper grouper = new SeriesImagesGrouper(2, completion);
      grouper.images = value;
      return (Continuation<Unit>) (Continuation) grouper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Throws only if a failure value is passed as the resume result; invoke passes Unit.
      ResultKt.throwOnFailure(result);
      Iterable imageList = (List) this.images;
      LinkedHashMap map = new LinkedHashMap<>();

      // Group the images by the id of the entity they belong to
      for (Object image : imageList) {
         // Example: images owned by s1, e2, s1 map to {s1: [first, third], e2: [second]}, with
         // keys in first-seen order.
         String entityId = ((ImageEntity) image).getEntityId();
         Object group = map.get(entityId);
         if (group == null) {
            map.put(entityId, group = new java.util.ArrayList<>());
         }
         ((List) group).add(image);
      }

      return map;
   }
}
