/*
 * Five-argument coroutine lambda that assembles a SeriesBundle for one series. invoke copies the
 * series entity into a new instance, stores the release entities, image map, actor map and release
 * list on it, then runs invokeSuspend directly. That body wraps the maps and list in a
 * ReleaseEntityMappingContainer, builds the Series header from the entity, and maps each release
 * entity to a bundle through ReleaseDetailMapper2.
 */
package app.series2;

import app.data.ReleaseEntity;
import app.data.SeriesEntity;
import app.mapping.ReleaseDetailMapper2;
import app.mapping.ReleaseEntityMappingContainer;
import app.model.ReleaseBundle;
import app.model.Series;
import app.model.SeriesBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

@DebugMetadata(
   f = "BeatSeriesRepository.kt",
   l = {},
   m = "invokeSuspend",
   c = "no.rensavo.data.series.BeatSeriesRepository$loadSeriesBundle$1$1"
)
public final class SeriesBundleBuilder extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
   public List releaseEntities;
   public Map images;
   public Map actors;
   public List releases;
   // Fixed at construction and carried into every copy that invoke creates.
   public final SeriesEntity seriesEntity;

   public SeriesBundleBuilder(SeriesEntity seriesEntity, Continuation<? super SeriesBundleBuilder> continuation) {
      super(5, (Continuation) continuation);
      this.seriesEntity = seriesEntity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Iterable releaseEntities = this.releaseEntities;
      Map images = this.images;
      Map actors = this.actors;
      List releases = this.releases;
      // Only the image map, actor map and release list are supplied; the container's other slots
      // are null.
      ReleaseEntityMappingContainer container = new ReleaseEntityMappingContainer(images, actors, null, null, null, null, null, releases, null, null, null, null, null, null, null, null);
      SeriesEntity seriesEntity = this.seriesEntity;
      Series series = new Series(seriesEntity.getSeriesId(), seriesEntity.getName(), seriesEntity.getDescription(), null);
      // Presized to the input's size when it is a Collection, otherwise to 10.
      ArrayList bundles = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(releaseEntities, 10));

      for (ReleaseEntity release : (Iterable<ReleaseEntity>) releaseEntities) {
         // Every release shares one container, and bundles keep the input order; an empty list
         // gives a bundle with no releases.
         bundles.add(ReleaseDetailMapper2.INSTANCE.invoke(release, container));
      }

      return new SeriesBundle(series, bundles);
   }

   @Override
   public final Object invoke(Object releaseEntities, Object images, Object actors, Object releases, Object completion) {
      List releaseEntityList = (List) releaseEntities;
      Map imageMap = (Map) images;
      Map actorMap = (Map) actors;
      List releaseList = (List) releases;
      Continuation continuation = (Continuation) completion;
      // All four fields must be set before invokeSuspend, which reads them without null checks.
      SeriesBundleBuilder builder = new SeriesBundleBuilder(this.seriesEntity, continuation);
      builder.releaseEntities = releaseEntityList;
      builder.images = imageMap;
      builder.actors = actorMap;
      builder.releases = releaseList;
      return builder.invokeSuspend(Unit.INSTANCE);
   }
}
