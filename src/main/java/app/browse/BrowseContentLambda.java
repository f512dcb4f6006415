/*
 * Turns a list of LayoutSection into BrowseContentViewData without suspending. Each section
 * becomes one BrowseSectionViewData carrying its title, style and link, plus its banners mapped
 * one by one through the release item-to-view mapper, all in input order. create stores the list
 * in items on a new instance, and invoke runs create and then invokeSuspend.
 */
package app.browse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.content3.BrowseContentViewData;
import app.content3.BrowseSectionViewData;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import app.mapping.Mapper;

import app.mapping3.ReleaseMappers;

import app.model.LayoutSection;
import app.model.SectionType;




@DebugMetadata(c = "no.rensavo.presentation.browse.BeatBrowseContentComposer$compose$2", f = "BeatBrowseContentComposer.kt", l = {}, m = "invokeSuspend")
public final class BrowseContentLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the List of LayoutSection given to create; read only by invokeSuspend.
    public Object items;

    // Stub constructor; always throws.
    public BrowseContentLambda() {
        super(0);
        throw null;
    }

    public BrowseContentLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each call gets a fresh instance, so concurrent invocations never share items.
        BrowseContentLambda completion = new BrowseContentLambda(2, continuation);
        completion.items = value;
        return (Continuation<Unit>) (Continuation) completion;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a List fails here with ClassCastException.
        return ((BrowseContentLambda) (Object) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if $result carries a failure; invoke passes Unit, so that path does not throw.
        ResultKt.throwOnFailure($result);
        Iterable sections = (List) this.items;
        // Presized to the section count; the 10 is used only for iterables that are not
        // collections.
        ArrayList sectionViewData = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
        for (Object element : sections) {
            LayoutSection content = (LayoutSection) element;
            // Large image sections are shown without a title.
            String sectionTitle = content.getStyle() == SectionType.IMAGE_LARGE ? null : content.getNorleRelName();
            Mapper forward = ReleaseMappers.INSTANCE.getItemToView();
            Iterable banners = content.getBanners();
            ArrayList releaseViewData = new ArrayList(CollectionsKt.collectionSizeOrDefault(banners, 10));
            for (Object banner : banners) {
                // Banners keep their order; an empty banner list yields a section with no items.
                releaseViewData.add(forward.transform.invoke(banner));
            }
            sectionViewData.add(new BrowseSectionViewData(sectionTitle, content.getStyle(), releaseViewData, content.getLink()));
        }
        return new BrowseContentViewData(sectionViewData);
    }
}
