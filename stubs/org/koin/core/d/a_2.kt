package org.koin.core.d

/**
 * Koin's obfuscated name for its definition parameters, under the name the code uses: the real
 * Koin DefinitionParameters.
 */
typealias a_2 = org.koin.core.parameter.DefinitionParameters
