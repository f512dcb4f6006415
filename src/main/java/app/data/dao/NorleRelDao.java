package app.data.dao;

import app.data.NorleRelEntity;
import flow.LambdaFlow;
import kotlin.Unit;

import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Insert methods suspend and complete with Unit. Observe methods return a flow.
 */
public interface NorleRelDao {
   LambdaFlow observeLayoutSections(String str);

   Object insertBannerGroups(List<NorleRelEntity> list, Continuation<? super Unit> continuation);

   LambdaFlow observeNorleRel(String str);

   Object insertNorleRel(NorleRelEntity norleRelEntity, Continuation<? super Unit> continuation);
}
