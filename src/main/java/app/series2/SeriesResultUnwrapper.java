/*
 * Coroutine lambda that unwraps a SingleSeriesResultDto into the series it contains. invoke builds
 * a new instance through create holding the DTO and immediately runs invokeSuspend with Unit,
 * which casts the stored value and returns its getSeries result.
 */
package app.series2;

import no.rensavo.data.common.model.dto.SingleSeriesResultDto;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   f = "SeriesRemoteDataSource.kt",
   l = {},
   m = "invokeSuspend",
   c = "no.rensavo.data.series.SeriesRemoteDataSource$fetchSeries$2"
)
public final class SeriesResultUnwrapper extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set by create; it must be a SingleSeriesResultDto or the cast in invokeSuspend fails.
   public Object singleSeries;

   // Not meant to be called; always throws.
   public SeriesResultUnwrapper() {
      super(0);
      throw null;
   }

   public SeriesResultUnwrapper(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object singleSeries, Object completion) {
      // A non-DTO argument fails here with ClassCastException before any instance is made.
      return ((SeriesResultUnwrapper) (Object) this.create((SingleSeriesResultDto) singleSeries, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SeriesResultUnwrapper unwrapper = new SeriesResultUnwrapper(2, completion);
      unwrapper.singleSeries = value;
      return (Continuation<Unit>) (Continuation) unwrapper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return ((SingleSeriesResultDto) this.singleSeries).getSeries();
   }
}
