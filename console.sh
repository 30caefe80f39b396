#!/bin/bash
# The start: builds the game and its test classpath, then runs the console (com.evdaria.Console),
# which boots GameActivity under Robolectric and reads commands from standard input.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/console.cp </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
	-cp "target/test-classes:target/classes:$(cat target/console.cp):target/aar/classes.jar" com.evdaria.Console
