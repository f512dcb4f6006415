package com.telnetro.readingsystem.base

/**
 * How much the reading system's web view logs, from most to least: a message is logged when its
 * level is at or above TelnetroReaderFramework.webViewLogLevel.
 */
enum class WebViewLogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
