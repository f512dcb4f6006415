package app.browse;

import ag.a_2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.content3.BrowseContentViewData;
import app.content3.BrowseSectionViewData;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import mapper.Mapper;

import app.mapping3.ReleaseMappers;

import app.model.LayoutSection;
import app.model.SectionType;

import uf.m_2;
import uf.x_2;

import vf.o_2;

import zf.d_2;

/**
 * Suspend lambda that maps layout sections to browse view data. It produces one section view per
 * layout section, in input order.
 */
@DebugMetadata(c = "no.rensavo.presentation.browse.BeatBrowseContentComposer$compose$2", f = "BeatBrowseContentComposer.kt", l = {}, m = "invokeSuspend")
public final class BrowseContentLambda extends SuspendLambda implements Function2 {
    public Object items;

    // Stub constructor; always throws.
    public BrowseContentLambda() {
        super(0);
        throw null;
    }

    public BrowseContentLambda(int arity, d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final d_2<x_2> create(Object value, d_2<?> continuation) {
        BrowseContentLambda completion = new BrowseContentLambda(2, continuation);
        completion.items = value;
        return (d_2<x_2>) (d_2) completion;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BrowseContentLambda) (Object) create((List) value, (d_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        m_2.b($result);
        Iterable sections = (List) this.items;
        // The list is presized to the section count because it produces exactly one entry per
        // section.
        ArrayList sectionViewData = new ArrayList(o_2.q(sections));
        for (Object element : sections) {
            LayoutSection content = (LayoutSection) element;
            // Large image sections are shown without a title.
            String sectionTitle = content.style == SectionType.IMAGE_LARGE ? null : content.norleRelName;
            // Every banner goes through the shared item-to-view mapper. Each release list keeps
            // banner order and is empty when a section has no banners.
            Mapper forward = ReleaseMappers.itemToView;
            Iterable banners = content.banners;
            ArrayList releaseViewData = new ArrayList(o_2.q(banners));
            for (Object banner : banners) {
                releaseViewData.add(forward.function.invoke(banner));
            }
            // Style and link pass through unchanged, so views can still tell large image sections
            // apart despite their null title.
            sectionViewData.add(new BrowseSectionViewData(sectionTitle, content.style, releaseViewData, content.link));
        }
        return new BrowseContentViewData(sectionViewData);
    }
}
