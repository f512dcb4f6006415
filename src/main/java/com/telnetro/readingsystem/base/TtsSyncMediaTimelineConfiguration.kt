/*
 * Groups a speech synthesizer with an optional highlight layer and renderer and content-transform
 * options that default to freshly constructed instances.
 */
package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.base.ContentTransformOptions
import com.telnetro.readingsystem.base.RendererOptions

class TtsSyncMediaTimelineConfiguration(

  

  val ttsSynthesizer: TtsSynthesizer,

  val highlightLayer: ReaderViewAnnotationLayer? = null,

  val rendererOptions: RendererOptions = RendererOptions(),

  val contentTransformOptions: ContentTransformOptions = ContentTransformOptions(null)

)
