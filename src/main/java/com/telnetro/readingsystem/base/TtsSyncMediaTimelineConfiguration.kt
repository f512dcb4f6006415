package com.telnetro.readingsystem.base

import app.options.ContentTransformOptions
import app.options.RendererOptions

/**
 * Unlike its neighbours, this class has no JSON form. Only ttsSynthesizer must be supplied.
 */
class TtsSyncMediaTimelineConfiguration(

  

  val ttsSynthesizer: TtsSynthesizer,

  val highlightLayer: ReaderViewAnnotationLayer? = null,

  val rendererOptions: RendererOptions = RendererOptions(0),

  val contentTransformOptions: ContentTransformOptions = ContentTransformOptions(null)

)
